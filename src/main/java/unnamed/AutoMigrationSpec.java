package unnamed;

/**
 * Marks a class that customises an automatic migration.
 */
public interface AutoMigrationSpec {
}
