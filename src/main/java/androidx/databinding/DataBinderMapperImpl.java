package androidx.databinding;

/**
 * The app's data binding mapper, which DataBindingUtil creates (the data binding build step
 * generates this class in an app): it merges the mappers of the modules that use data binding.
 * Only the AI feed module does; its mapper (DataBinderMapperImpl of the module's package) is loaded
 * when a binding is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.alibaba.odyssey");
    }
}
