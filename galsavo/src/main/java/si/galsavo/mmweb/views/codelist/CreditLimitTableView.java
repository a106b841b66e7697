/*
 * Table view for VCreditLimit rows that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mmweb.views.search.LazyView;

public interface CreditLimitTableView extends LazyView<VCreditLimit> {
	
	void addCellStyleGenerator();
}
