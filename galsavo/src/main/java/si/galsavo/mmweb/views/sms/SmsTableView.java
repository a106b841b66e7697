/*
 * Lazy SMS table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.sms;

import si.galsavo.mm.entities.VSms;
import si.galsavo.mmweb.views.search.LazyView;

public interface SmsTableView extends LazyView<VSms> {

	void addCellStyleGenerator();
}
