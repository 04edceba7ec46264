package repository

/**
 * Handed to YtResponseViewModel, which fetches through the Retrofit clients itself; it holds no
 * state.
 */
class YtResponseRepository
