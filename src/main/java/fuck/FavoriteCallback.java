package fuck;

/** What a FavoriteDataStore tells once favorites are saved; no store here calls it. */
interface FavoriteCallback {
}
