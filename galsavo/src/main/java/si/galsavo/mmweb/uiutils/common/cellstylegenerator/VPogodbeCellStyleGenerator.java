/*
 * Picks CSS styles for a contracts table. The price and previousPrice columns flag a price drop,
 * and every other cell takes a style from the contract's state. getStyle reads the row's bean once
 * from the table's BeanContainer and passes it to one of two private helpers.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.webcommon.enums.CommonStyleType;

public class VPogodbeCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		VPogodbe contract = (VPogodbe) currentBean;

		// The null check keeps the equals calls from failing on a row-level call that carries no
		// property id.
		if (Objects.nonNull(propertyId) && (propertyId.equals("previousPrice") || propertyId.equals("price"))) {
			return getStyleForPriceColumns(contract);
		}

		return getStyleForCells(contract);
	}

	/**
	 * Red bold applies only when both prices are present and NumberUtils.isSmallerThan reports the
	 * current price below the previous one. If either price is missing, the column stays normal.
	 */
	private String getStyleForPriceColumns(VPogodbe contract) {
		if (Objects.nonNull(contract.getPrice()) && Objects.nonNull(contract.getPreviousPrice())) {
			if (NumberUtils.isSmallerThan(contract.getPrice(), contract.getPreviousPrice())) {
				return "red-bold-text";
			}
		}
		return "normal";
	}

	/**
	 * The checks run in priority order and the first match wins. For example, a fully charged
	 * contract that also has an approval date still shows light green rather than blueviolet.
	 */
	private String getStyleForCells(VPogodbe contract) {
		if (StringUtils.getBoolFromEngStr(contract.getFullyCharged())) {
			if (contract.isSentByEmail()) {
				return "blue-bold-text-background-color-light-green";
			}
			return "background-color-light-green";
		}
		if (Objects.nonNull(contract.getApprovedOn())) {
			return "blueviolet-bold-text";
		}
		if (contract.isOwnerSignatureKnown()) {
			return "blueviolet-bold-text-background-color-light-yellow";
		}
		if (contract.getIdMaster() != null) {
			return CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY.getStyleName();
		}
		if (contract.isSentByEmail()) {
			return "blue-bold-text";
		}
		return "normal";
	}
}
