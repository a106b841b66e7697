/*
 * Lets the price-detail presenter set up the view, show the service rows and close it.
 */
package si.galsavo.mmportal.views.charter;

import java.util.List;

import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mmweb.views.base.BaseView;

public interface CharterBookingPriceDetailsView extends BaseView {

	void init();

	void closeView();

	void updateServices(List<MStoritve> services);

}
