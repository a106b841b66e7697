/*
 * Builds the notes search window as a vertical stack: a bordered filter area, the search buttons,
 * then the results table. init creates the form and field creator around the caller's filter bean
 * and lays out the fields. addGeneralNotesTable appends the table and must come after init so the
 * table lands below the buttons. Form fields are reached later by property ID for clearing.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class GeneralNotesSearchViewImpl extends BaseViewWindowImpl implements GeneralNotesSearchView {
	
	/**
	 * Form built around the caller's filter bean; clearAllFormFields reaches its fields through it
	 * by property ID.
	 */
	private BeanFieldGroup<VNotes> notesFilterForm;
	private FieldCreator<VNotes> notesFilterFieldCreator;

	private VerticalLayout filterLayout;
	private HorizontalLayout thirdRowFilterLayout;
	private SearchButtonsLayout searchButtonsLayout;

	/**
	 * Set by addGeneralNotesTable; null until that call.
	 */
	private GeneralNotesTableViewImpl ownerNotesTableViewImpl;	

	public GeneralNotesSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 750);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNotes notesFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the creator for
		// every filter component.
		initFormsAndFieldCreators(notesFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNotes notesFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		notesFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNotes.class, notesFilterData);
		// The field creator gets the presenter event bus, the bus passed to this view's
		// constructor.
		notesFilterFieldCreator = new FieldCreator<VNotes>(VNotes.class, notesFilterForm, dataSourceMap, getPresenterEventBus(),
				notesFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);

		// Components are created by VNotes property ID; both date fields are fixed at 80 points
		// wide.
		Component dateFromFilterField = notesFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		dateFromFilterField.setWidth(80f, Sizeable.Unit.POINTS);
		
		Component dateToFilterField = notesFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(80f, Sizeable.Unit.POINTS);
		
		
		Component belezkaField = notesFilterFieldCreator.createComponentByPropertyID("note");
		// The cast relies on the creator returning a CustomCheckBox for the active property.
		CustomCheckBox activeField = (CustomCheckBox) notesFilterFieldCreator.createComponentByPropertyID("active");
		activeField.setWidth(70);

		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(dateFromFilterField, dateToFilterField, belezkaField, activeField);
		// Bottom alignment keeps the checkbox on the lower edge of the row beside the taller
		// captioned fields.
		firstRowFilterLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		filterLayout.addComponent(firstRowFilterLayout);
		
		// Full-width row placed under the first row; no components are added to it here.
		thirdRowFilterLayout = new HorizontalLayout();
		thirdRowFilterLayout.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		thirdRowFilterLayout.setSpacing(true);
		filterLayout.addComponent(thirdRowFilterLayout);
		
		// Added after the filter area, so the buttons sit below it; the table from
		// addGeneralNotesTable is appended later and ends up below the buttons.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public GeneralNotesTablePresenter addGeneralNotesTable(ProxyData proxyData, Class<?> callerPresenterClass, VNotes notesFilterData) {
		// Each table gets its own bus shared only by its view and presenter; this view's presenter
		// bus goes to the table presenter as its global bus.
		EventBus localEventBus = new EventBus();
		ownerNotesTableViewImpl = new GeneralNotesTableViewImpl(localEventBus, getProxy());
		GeneralNotesTablePresenter ownerNotesTablePresenter = new GeneralNotesTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ownerNotesTableViewImpl, callerPresenterClass, notesFilterData);
		getLayout().addComponent(ownerNotesTableViewImpl.getLazyCustomTable());
		return ownerNotesTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only these three fields are reset; active keeps its current value.
		notesFilterForm.getField("dateFromFilter").setValue(null);
		notesFilterForm.getField("dateToFilter").setValue(null);
		notesFilterForm.getField("note").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	public GeneralNotesTableViewImpl getGeneralNotesTableView() {
		return ownerNotesTableViewImpl;
	}
}
