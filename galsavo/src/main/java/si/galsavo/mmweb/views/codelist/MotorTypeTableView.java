/*
 * Narrows the lazy paged view contract to NntipMotorja.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mmweb.views.search.LazyView;

public interface MotorTypeTableView extends LazyView<NntipMotorja> {

}
