// Stand-in for the application-level androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates.
package androidx.databinding;

/**
 * The application's mapper: the app module's mapper and, through it, the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melrarix.secuvoice.DataBinderMapperImpl());
    }
}
