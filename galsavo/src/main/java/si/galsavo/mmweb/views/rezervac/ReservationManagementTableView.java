/*
 * A lazy reservation table view that adds CSS styles built from RGB color data, plus a cell style
 * generator that needs the marina and EJB proxies.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mmweb.views.search.LazyView;

public interface ReservationManagementTableView extends LazyView<VReservation> {

	void addCssStyleFromColorRGBData(ColorRGBData colorData);

	void addCellStyleGenerator(MarinaProxy marinaProxy, MMEJBProxyLocal ejbProxy);
	
}
