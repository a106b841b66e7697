/*
 * Operations OwnerSelectionPresenter uses on its owner list view: the table and its columns, and
 * an extended manager view whose visibility decides whether table clicks add an owner.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerSelectionView extends BaseView {
	
	public void init(String tablePropertySetId);
	public void showWarning(String warning);
	public void closeView();
	public void hideTableColumns(List<String> columnNames);
	
	/**
	 * Receives the presenter's whole owner list after every change to it.
	 */
	public void updateOwnerTableData(List<VKupci> ownerList);
	/**
	 * The boolean sets whether the manager view returns the selected owner.
	 */
	public void showOwnerExtendedManagerView(VKupci kupciFilterData, boolean returnSelection);
	/**
	 * While this returns false, the presenter ignores left clicks on owner rows.
	 */
	public boolean isOwnerExtendedManagerViewVisible();
	public void closeOwnerExtendedManagerView();
	
}
