package app.story;

/**
 * The stories' data access, as StoryDaoImpl gives it; callers reach its queries through that class.
 */
public interface StoryDao {
}
