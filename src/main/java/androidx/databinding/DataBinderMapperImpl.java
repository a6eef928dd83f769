package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads: the app's mapper, which brings in the mappers it lists
 * in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenvonia.trucpal.DataBinderMapperImpl());
  }
}
