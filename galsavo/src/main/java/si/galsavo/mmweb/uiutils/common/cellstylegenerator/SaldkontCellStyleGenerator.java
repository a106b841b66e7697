/*
 * Styles a table of VSaldkont beans. Three named columns have their own rules: fiscalized
 * documents, open outstanding amounts colored by debit or credit, and a negative owner balance
 * checked through the EJB proxy held in ProxyData. Every other cell, and the row itself, falls
 * through to an ordered list of row-wide rules in which the first match wins. The one-argument
 * constructor leaves read/unread highlighting off.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;

public class SaldkontCellStyleGenerator implements Table.CellStyleGenerator {
	
	private ProxyData proxyData;
	/**
	 * When true, entries whose owner-notified field is blank or does not read as true are shown
	 * bold.
	 */
	private boolean colorReadAndUnreadEntries;
	
	public SaldkontCellStyleGenerator(ProxyData proxyData) {
		this(proxyData, false);
	}
	
	public SaldkontCellStyleGenerator(ProxyData proxyData, boolean colorReadAndUnreadEntries) {
		this.proxyData = proxyData;
		this.colorReadAndUnreadEntries = colorReadAndUnreadEntries;
	}

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		// A null propertyId means the row style is being requested; the row and any column not
		// named here use getStyleForCells.
		if (propertyId != null) {
			if (propertyId.equals("saldkontNlistine")) {
				return getStyleForNlistineColumn((VSaldkont) currentBean);				
			} else if (propertyId.equals("outstanding")) {
				return getStyleForOutstandingColumn((VSaldkont) currentBean);				
			} else if (propertyId.equals("ownerRegularBalance")) {
				return getStyleForOwnerBalance((VSaldkont) currentBean);				
			}
		} 
		return getStyleForCells((VSaldkont) currentBean);
	}
	
	private String getStyleForNlistineColumn(VSaldkont saldkont) {
		if (saldkont.isFiscalized()) {
			return "green-bold-text";
		} else {
			return "normal";
		}
	}

	private String getStyleForOutstandingColumn(VSaldkont saldkont) {
		// Closed entries stay normal. For open ones, red bold marks a debit based on the
		// outstanding amount and green bold marks anything else.
		if (saldkont.isOpen()) {
			if (saldkont.isDebitBasedOnOutstandingAmount()) {
				return "red-bold-text";
			} else {
				return "green-bold-text";
			}
		} else {
			return "normal"; 			
		}
	}

	private String getStyleForOwnerBalance(VSaldkont saldkont) {
		// Each cell in this column makes a call through the EJB proxy to the owner-balance
		// service.
		if (proxyData.getEjbProxy().getOwnerBalance().isOwnerBalanceNegative(saldkont.getOwnerRegularBalance())) {
			return "red-bold-text";
		} else {
			return "normal"; 			
		}
	}

	private String getStyleForCells(VSaldkont saldkont) {
		// Checks run in order and the first match wins: an edit id that is neither null nor 0
		// gives red bold; then come unread entries (only when highlighting is on), failed status,
		// closure by a pending transaction, and finally a saldkontZaprto value equal to "1" after
		// trimming.
		if (Objects.nonNull(saldkont.getIdSaldkontEdit()) && !saldkont.getIdSaldkontEdit().equals(0L)) {
			return "red-bold-text";
		} else if (colorReadAndUnreadEntries 
				&& (StringUtils.isBlank(saldkont.getSaldkontLastnikObvescen()) || !StringUtils.getBoolFromStr(saldkont.getSaldkontLastnikObvescen(), false))) {
			return "bold-text"; //bold text for unread entries
		} else if (saldkont.getStatusType().isFailed()) {
			return "gray-text-line-through";
		} else if (saldkont.isClosedByPendingTransaction()) {
			return "italic-text";
		} else if (StringUtils.areTrimmedStrEql(saldkont.getSaldkontZaprto(), "1")) {
			return "gray-italic-text";
		} else {
			return "normal"; //non-colored cell			
		}
	}
}
