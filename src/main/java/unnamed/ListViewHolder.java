package unnamed;

public class ListViewHolder {}
