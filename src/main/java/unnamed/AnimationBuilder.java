package unnamed;

public class AnimationBuilder {}
