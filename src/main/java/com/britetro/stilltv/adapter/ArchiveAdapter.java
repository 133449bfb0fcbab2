/*
 * Shows archive programs in a list, one row per program with its date, start and end times, title
 * and description. The caller fills the public programs list. getView reuses rows through the
 * holder kept in the row tag. It reformats the times with formatDate in the archive time zone
 * given at construction, and decodes the Base64 title and description before showing them.
 */
package com.britetro.stilltv.adapter;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.stilltv.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ArchiveProgram;

/**
 * Programs List Adapter
 */
public final class ArchiveAdapter extends BaseAdapter {

  public Context context;
  public List<ArchiveProgram> programs;
  /**
   * Time zone ID that raw program times are read in; TimeZone.getTimeZone falls back to GMT for an
   * ID it does not know.
   */
  public String timeZoneId;

  public ArchiveAdapter(Context context, String timeZoneId) {
    this.context = context;
    this.timeZoneId = timeZoneId;
  }

  // Parses a time given in the archive's time zone and formats it in the device's time zone
  public String formatDate(String date, String dateFormat) {
    SimpleDateFormat newdateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
    SimpleDateFormat olddateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    // Only the parser gets the archive zone, and the output format keeps the device's default
    // zone, so parsing then formatting performs the shift between them.
    olddateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
    Date d = null;
    try {
      // On a ParseException d stays null, and the text is shown as it came.
      d = olddateFormat.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return d == null ? date : newdateFormat.format(d);
  }

  @Override
  public int getCount() {
    if (programs == null) {
      return 0;
    }
    return programs.size();
  }

  @Override
  public Object getItem(int position) {
    return programs.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View row, ViewGroup parent) {

    ViewHolder viewHolder;
    // A row is inflated only when none is recycled; a recycled row brings its holder in the tag
    // set below.
    if (row == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      row = inflater.inflate(R.layout.epg_list_item, parent, false);
      viewHolder = new ViewHolder(row);
      row.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) row.getTag();
    }
    ArchiveProgram program = programs.get(position);
    String sdate = formatDate(program.getStart(), "yyyy-MM-dd");
    String stime = formatDate(program.getStart(), "HH:mm");
    String etime = formatDate(program.getEnd(), "HH:mm");
    // Builds text such as "date: 20:00 - 21:30", where all three parts come from formatDate, so an
    // unparsable time appears raw.
    viewHolder.startTxtView.setText(String.format("%s: %s - %s", sdate, stime, etime));
    byte[] data = Base64.decode(program.getTitle(), Base64.DEFAULT);
    // The decoded bytes become text in the platform default charset.
    String title = new String(data);
    viewHolder.titleTxtView.setText(title);
    data = Base64.decode(program.getDescription(), Base64.DEFAULT);
    String desc = new String(data);
    // Newlines become spaces so the description reads as one run of text in the row.
    viewHolder.descTxtView.setText(desc.replaceAll("\n", " "));
    return row;
  }

  public class ViewHolder {
    @BindView(R.id.tv_start)
    public TextView startTxtView;
    @BindView(R.id.tv_title)
    public TextView titleTxtView;
    @BindView(R.id.tv_description)
    public TextView descTxtView;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
