/*
 * Styles reservation management cells from VReservation beans. The saldakontiSit and fullyCharged
 * columns are coloured red or green bold. Every other cell, plus the row-level call with a null
 * propertyId, gets a colour class derived through ejbProxy from a VRezervac copy of the
 * reservation.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import java.math.BigDecimal;
import java.util.Objects;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

public class ReservationManagementCellStyleGenerator implements Table.CellStyleGenerator {

	private MMEJBProxyLocal ejbProxy;

	public ReservationManagementCellStyleGenerator(MarinaProxy marinaProxy, MMEJBProxyLocal ejbProxy) {
		this.ejbProxy = ejbProxy;
	}

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		// A null propertyId skips both column checks and falls through to the row style below.
		if(Objects.nonNull(propertyId)) {
			if(propertyId.equals("saldakontiSit")) {
				return getStyleForSaldkontiSitColumn((VReservation) currentBean);
			} else if(propertyId.equals("fullyCharged")) {
				return getStyleForFullyChargedColumn((VReservation) currentBean);
			}
		}
		return getStyleForCells((VReservation) currentBean);
	}

	private String getStyleForSaldkontiSitColumn(VReservation reservation) {
		// A negative final balance is red, and anything else, zero included, is green: -12.50
		// gives red-bold-text, 0 gives green-bold-text.
		if(NumberUtils.isSmallerThan(ejbProxy.getOwnerBalance().getFinalOwnerBalance(reservation.getSaldakontiSit()), BigDecimal.ZERO)) {
			return "red-bold-text";
		} else {
			return "green-bold-text";
		}
	}

	private String getStyleForFullyChargedColumn(VReservation reservation) {
		// Only a true result from getPrimitiveFromBoolean gives green; any other result gives
		// red-bold-text.
		if(Utils.getPrimitiveFromBoolean(reservation.getFullyCharged())) {
			return "green-bold-text";
		} else {
			return "red-bold-text";
		}
	}

	private String getStyleForCells(VReservation reservation) {
		return getStyleForCellsForReservation(reservation);
	}

	private String getStyleForCellsForReservation(VReservation reservation) {
		// A blank appendix from the colour lookup falls back to normal, so those rows keep the
		// default style.
		String cssColorClassAppendix = getCssColorClassAppendixFromReservation(getVRezervacFromReservation(reservation));
		return StringUtils.isNotBlank(cssColorClassAppendix) ? cssColorClassAppendix : "normal";
	}

	private VRezervac getVRezervacFromReservation(VReservation reservation) {
		// Only vrsta, detail status, check-in status, hourly and the rDateFrom and rDateTo dates
		// are copied, the dates converted from LocalDateTime to Date, so the colouring that takes
		// a VRezervac can serve VReservation rows.
		VRezervac rezervac = new VRezervac();
		rezervac.setVrsta(reservation.getVrsta());
		rezervac.setRdStatusRezervac(reservation.getRezervacDetailStatus());
		rezervac.setCheckinStatus(reservation.getCheckinStatus());
		rezervac.setHourly(reservation.getHourly());
		rezervac.setrDateFrom(DateUtils.convertLocalDateTimeToDate(reservation.getDatumRezervacije()));
		rezervac.setrDateTo(DateUtils.convertLocalDateTimeToDate(reservation.getDatumDo()));
		return rezervac;
	}

	private String getCssColorClassAppendixFromReservation(VRezervac reservation) {
		// The colour array from getColorForVRezervac is joined into a CSV string and handed to
		// WebUtilityManager, which turns it into the row CSS suffix returned here.
		String color = Utils.getStringCSVFromStringRGBArray(ejbProxy.getRezervacSvg().getColorForVRezervac(reservation));
		return WebUtilityManager.getInstance().getTableRowCssAppendixFromCSVColors(color, null);
	}

}
