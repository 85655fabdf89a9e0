package unnamed;

public class PdfUtils {}
