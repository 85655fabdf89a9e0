/*
 * An empty type that carries no data or behaviour of its own.
 */
package unnamed;

public class FolderInfo {}
