// Stand-in for androidx.databinding.DataBinderMapperImpl (the app-level mapper the databinding
// build step would generate; not served here): hands on to the project's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sellavio.sceneGuide.DataBinderMapperImpl());
    }
}
