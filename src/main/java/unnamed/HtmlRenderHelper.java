package unnamed;

public class HtmlRenderHelper {}
