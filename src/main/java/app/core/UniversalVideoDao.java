package app.core;

/**
 * DAO of UniversalVideoDatabase, named in its getRequiredTypeConverters. Nothing reads or writes that
 * database, so it declares no queries.
 */
public final class UniversalVideoDao {
}
