/*
 * Supplies CSS style names for a Vaadin table backed by a BeanContainer of VNnpriklj beans. The
 * "status" column gets green or red bold text, depending on whether the status reads "on", and
 * every other cell gets "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;

public class NnprikljCellStyleGenerator implements Table.CellStyleGenerator{

	
	public NnprikljCellStyleGenerator(ProxyData proxyData) {
		this(proxyData, false);
	}
	
	public NnprikljCellStyleGenerator(ProxyData proxyData, boolean colorReadAndUnreadEntries) {
	
	}
	
	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		
		// Assumes the table's container is a BeanContainer holding VNnpriklj beans; any other
		// container or bean type throws a ClassCastException.
		VNnpriklj vnnpriklj = ((VNnpriklj)((BeanContainer<?, ?>) source.getContainerDataSource()).getItem(itemId).getBean());
		// A null propertyId, which Vaadin passes when it asks for a row-level style, falls through
		// to the generic cell style.
		if(propertyId != null && propertyId.equals("status")) {
			return getStyleForStatusColumn(vnnpriklj);
		}else{			
			return getStyleForCells(vnnpriklj);			
		}
	}
	
	private String getStyleForStatusColumn(VNnpriklj vnnpriklj) {
		// A null status is treated as empty. Any value other than "on" in any letter case (for
		// example "ON") gives red.
		if(StringUtils.emptyIfNull(vnnpriklj.getStatus()).toLowerCase().equals("on")){
			return "green-bold-text";
        } else{
			return "red-bold-text";
        }
	}

	   private String getStyleForCells(VNnpriklj vnnpriklj) {
		    return "normal";
		}


}
