package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the dimensions (text) and measures (numbers) of one statistics record of a type.
 * {@link #commitDefaults()} keeps the values set so far as the defaults that {@link #reset()}
 * goes back to.
 */
public abstract class BaseParamBuilder {
    public final Map<String, String> dimensions = new LinkedHashMap<>();
    public final Map<String, Double> measures = new LinkedHashMap<>();
    private Map<String, String> defaultDimensions = new LinkedHashMap<>();
    private Map<String, Double> defaultMeasures = new LinkedHashMap<>();

    public abstract String getType();

    public void setDimension(String name, String value) {
        dimensions.put(name, value);
    }

    public void setMeasure(String name, double value) {
        measures.put(name, value);
    }

    public void commitDefaults() {
        defaultDimensions = new LinkedHashMap<>(dimensions);
        defaultMeasures = new LinkedHashMap<>(measures);
    }

    public void reset() {
        dimensions.clear();
        dimensions.putAll(defaultDimensions);
        measures.clear();
        measures.putAll(defaultMeasures);
    }
}
