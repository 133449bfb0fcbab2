package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * The EPG programmes (program_table). programs follows the selected channel, and runs again when
 * a download writes the table.
 */
public final class EpgViewModel extends ViewModel {
    public final EpgRepository repository;
    public final MediatorLiveData<List<EpgProgram>> programs = new MediatorLiveData<>();
    public LiveData<List<EpgProgram>> source;

    public EpgViewModel(EpgRepository repository) {
        this.repository = repository;
    }

    /** Points programs at the channel's programmes, in start order. */
    public final void loadPrograms(String channelId) {
        if (source != null) {
            programs.removeSource(source);
        }
        source = repository.epgDao.getPrograms(channelId);
        programs.addSource(source, programs::setValue);
    }
}
