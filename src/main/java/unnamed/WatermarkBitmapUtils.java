package unnamed;

public class WatermarkBitmapUtils {}
