package core;

/**
 * Room DAO of the Survey table. Nothing queries it through this type yet.
 */
public abstract class SurveyDao {
}
