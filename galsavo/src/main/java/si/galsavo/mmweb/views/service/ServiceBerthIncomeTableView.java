/*
 * Marker type that fixes the generic lazy view to MStorBerthIncome rows.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceBerthIncomeTableView extends LazyView<MStorBerthIncome> {

}
