package unnamed;

/**
 * The kinds of Me-page items whose layout the user can switch.
 */
public enum MineItemType {
    mine_item_collection,
    mine_item_discovery,
    mine_item_headline
}
