/*
 * Binds the generic lazy table view to form field properties.
 */
package si.galsavo.mmweb.views.formfield;

import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mmweb.views.search.LazyView;

public interface FormFieldPropertyTableView extends LazyView<VFormFieldProperty> {

}
