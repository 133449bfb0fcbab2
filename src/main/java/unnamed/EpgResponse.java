/*
 * Turns an XMLTV guide into a list of EpgProgram rows. parse walks the pull parser's events once,
 * filling a programme between each programme start tag and its end tag. The nested factory plugs
 * this into Retrofit, so a call declared to return EpgResponse reads its body through parse. The
 * body is closed after each conversion, and failures other than IOException are wrapped in one.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The panel's XMLTV guide, read into programme rows.
 */
public class EpgResponse {
    public final List<EpgProgram> programs = new ArrayList<>();

    public final List<EpgProgram> getPrograms() {
        return programs;
    }

    /** Reads each programme element: its start, stop and channel, with its title and desc. */
    public static EpgResponse parse(XmlPullParser parser) throws Exception {
        EpgResponse response = new EpgResponse();
        // program is null outside a programme element, so title and desc tags found elsewhere are
        // ignored.
        EpgProgram program = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "programme".equals(parser.getName())) {
                program = new EpgProgram();
                program.start = parser.getAttributeValue(null, "start");
                program.stop = parser.getAttributeValue(null, "stop");
                program.channelId = parser.getAttributeValue(null, "channel");
            } else if (event == XmlPullParser.START_TAG && program != null && "title".equals(parser.getName())) {
                // nextText leaves the parser on the title's end tag, so the loop's next() carries
                // on after it. A second title in one programme overwrites the first.
                program.title = parser.nextText();
            } else if (event == XmlPullParser.START_TAG && program != null && "desc".equals(parser.getName())) {
                program.desc = parser.nextText();
            } else if (event == XmlPullParser.END_TAG && program != null && "programme".equals(parser.getName())) {
                // A programme is added only when its end tag is reached; clearing program then
                // stops later tags from landing on it.
                response.programs.add(program);
                program = null;
            }
        }
        return response;
    }

    /** Lets Retrofit answer EpgResponse from an XMLTV body. */
    public static final class ConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != EpgResponse.class) {
                // Returning null tells Retrofit this factory does not handle the type, so other
                // converters are tried.
                return null;
            }
            return new Converter<ResponseBody, EpgResponse>() {
                @Override
                public EpgResponse convert(ResponseBody body) throws IOException {
                    try {
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(body.charStream());
                        return parse(parser);
                    } catch (IOException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new IOException(e);
                    } finally {
                        body.close();
                    }
                }
            };
        }
    }
}
