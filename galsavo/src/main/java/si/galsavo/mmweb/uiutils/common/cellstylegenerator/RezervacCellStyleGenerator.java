/*
 * Picks a style for each cell of a table of VRezervac beans, based on the kind of installation the
 * MarinaProxy reports. In the MarinaMaster case, the reservation service computes a color for the
 * reservation, and that color becomes a CSS class appendix. In the portal case, rows whose owner
 * has not been notified are shown bold. Otherwise cells stay normal. Both proxies passed to the
 * constructor are kept and consulted on every getStyle call.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

public class RezervacCellStyleGenerator implements Table.CellStyleGenerator {
	
	private MarinaProxy marinaProxy;
	private MMEJBProxyLocal ejbProxy;
	
	public RezervacCellStyleGenerator(MarinaProxy marinaProxy, MMEJBProxyLocal ejbProxy) {
		this.marinaProxy = marinaProxy;
		this.ejbProxy = ejbProxy;
	}

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((VRezervac) currentBean);
	}
	
	/**
	 * The MarinaMaster check runs first, so if both checks were true the portal rule would never
	 * apply.
	 */
	private String getStyleForCells(VRezervac reservation) {
		if (marinaProxy.isMarinaMaster()) {
			return getStyleForCellsForMarinaMaster(reservation);
		} else if (marinaProxy.isMarinaMasterPortal()) {
			return getStyleForCellForMarinaMasterPortal(reservation);
		} else {
			return "normal"; //non-colored cell
		}
	}

	private String getStyleForCellsForMarinaMaster(VRezervac reservation) {
		String cssColorClassAppendix = getCssColorClassAppendixFromReservation(reservation);
		// A blank appendix, such as when no color maps to a class, falls back to the normal style.
		if (StringUtils.isNotBlank(cssColorClassAppendix)) {
			return cssColorClassAppendix;
		} else {
			return "normal"; //non-colored cell
		}
	}

	private String getCssColorClassAppendixFromReservation(VRezervac reservation) {
		// The RGB array from the reservation service is joined into a comma-separated string
		// before the web utility maps it to a table-row CSS appendix.
		String color = Utils.getStringCSVFromStringRGBArray(ejbProxy.getRezervacSvg().getColorForVRezervac(reservation));
		return WebUtilityManager.getInstance().getTableRowCssAppendixFromCSVColors(color, null);
	}

	private String getStyleForCellForMarinaMasterPortal(VRezervac reservation) {
		// A reservation whose owner-notified value does not read as true through getBoolFromEngStr
		// counts as not yet notified.
		if (!StringUtils.getBoolFromEngStr(reservation.getOwnerNotified())) {
			return "bold-text";
		} else {
			return "normal";
		}
	}

}
