/*
 * Table view contract for VRezervac rows: adds page CSS from a colour pair and installs a cell
 * style generator that needs the marina and EJB proxies.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mmweb.views.search.LazyView;

public interface ReservationTableView extends LazyView<VRezervac>{

	void addCssStyleFromColorRGBData(ColorRGBData color);
	
	void addCellStyleGenerator(MarinaProxy marinaProxy, MMEJBProxyLocal ejbProxy);

}
