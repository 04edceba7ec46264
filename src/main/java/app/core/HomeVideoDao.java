package app.core;

/**
 * DAO of HomeVideoDatabase, named in its getRequiredTypeConverters. Nothing reads or writes that
 * database, so it declares no queries.
 */
public final class HomeVideoDao {
}
