/*
 * Binds the lazy table view contract to FormFieldPropertyType.
 */
package si.galsavo.mmweb.views.formfield;

import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.views.search.LazyView;

public interface FormFieldPropertyTypeTableView extends LazyView<FormFieldPropertyType> {

}
