package unnamed;

public class PickerViewCallback {}
