/*
 * View type for the duplicate check field table that adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mmweb.views.search.LazyView;

public interface DuplicateCheckFieldTableView extends LazyView<DuplicateCheckField> {

}
