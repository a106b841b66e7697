/*
 * Operations the clause presenter calls on its window: setup, closing, and replacing the rows of
 * both clause tables.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;

import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mmweb.views.base.BaseView;

public interface ClauseSelectionView extends BaseView {

	void init();

	void closeView();

	void updateAvailableClausesTableData(List<Nnklavzula> clauses);

	void updateUsedClausesTableData(List<Nnklavzula> clauses);

}
