/*
 * Vaadin window showing the available and used clause tables side by side above a confirm/cancel
 * button row. The tables and the buttons are all built with the presenter event bus, so their
 * events reach the presenter that listens on it.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class ClauseSelectionViewImpl extends BaseViewWindowImpl implements ClauseSelectionView {

	/**
	 * Both tables are created in init; the update methods below hit a null field if they are
	 * called before it.
	 */
	private CustomTable<Nnklavzula> availableClausesTable;
	private CustomTable<Nnklavzula> usedClausesTable;
	
	public ClauseSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		initLayout();
	}
	
	/**
	 * Both tables share one full-width horizontal layout with spacing, and the button layout is
	 * added beneath it.
	 */
	private void initLayout() {
		HorizontalLayout clausesLayout = new HorizontalLayout();
		clausesLayout.setWidth(100F, Unit.PERCENTAGE);
		clausesLayout.setSpacing(true);
		
		availableClausesTable = createAvailableClausesTable();
		usedClausesTable = createUsedClausesTable();
		
		clausesLayout.addComponents(availableClausesTable, usedClausesTable);
		
		getLayout().addComponent(clausesLayout);
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private CustomTable<Nnklavzula> createAvailableClausesTable() {
		CustomTable<Nnklavzula> availableClausesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
																			Nnklavzula.class, "sifra", "selectionTablePropertySetId");
		// This table stays selectable, and its selection events are what the presenter turns into
		// added clauses.
		availableClausesTable.setCaption(getProxy().getTranslation("AVAILABLE_CLAUSES"));
		availableClausesTable.setHeight(200F, Unit.POINTS);
		return availableClausesTable;
	}
	
	private CustomTable<Nnklavzula> createUsedClausesTable() {
		CustomTable<Nnklavzula> usedClausesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
																Nnklavzula.class, "sifra", "selectionTablePropertySetId");
		usedClausesTable.setCaption(getProxy().getTranslation("USED_CLAUSES"));
		usedClausesTable.setHeight(200F, Unit.POINTS);
		// Rows here cannot be selected, so clauses leave this table only through the delete
		// column.
		usedClausesTable.setSelectable(false);
		// The delete buttons are tagged with ClauseSelectionPresenter.USED_CLAUSE_DELETE_ID, the
		// id the presenter checks before removing a clause.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("deleted",
																new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(),
																								ClauseSelectionPresenter.USED_CLAUSE_DELETE_ID, true));
		usedClausesTable.addExtraColumns(deleteExtraColumn);
		return usedClausesTable;
	}
	
	@Override
	public void closeView() {
		close();		
	}
	
	@Override
	public void updateAvailableClausesTableData(List<Nnklavzula> clauses) {
		// Replaces the table rows with the given list through the table's helper.
		availableClausesTable.getTcHelper().updateData(clauses);
	}
	
	@Override
	public void updateUsedClausesTableData(List<Nnklavzula> clauses) {
		usedClausesTable.getTcHelper().updateData(clauses);
	}
}
