package unnamed;

/**
 * The EPG programmes: the repository behind EpgViewModel.
 */
public final class EpgRepository {
    public final ProgramDao epgDao;

    public EpgRepository(ProgramDao epgDao) {
        this.epgDao = epgDao;
    }
}
