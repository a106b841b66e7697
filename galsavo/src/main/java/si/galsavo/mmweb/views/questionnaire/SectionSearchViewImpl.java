/*
 * Renders the section search as a window holding the filter form, then the search buttons, then
 * the lazily loaded section table. These are added to the layout in that order because the
 * presenter calls init before addSectionTable. init binds a form to the given Section bean through
 * the web utility manager and uses a FieldCreator over that form to build the name and act fields.
 * addSectionTable creates the table view on a new local event bus and joins a
 * SectionTablePresenter to both buses. The search buttons post on the presenter bus, where
 * SectionSearchPresenter subscribes to the search and clear click events.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Section;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SectionSearchViewImpl extends BaseViewWindowImpl implements SectionSearchView {

	private BeanFieldGroup<Section> sectionFilterForm;
	private FieldCreator<Section> sectionFilterFieldCreator;
	
	private SectionTableViewImpl sectionTableViewImpl;
	
	public SectionSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Section sectionFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sectionFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Section sectionFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		sectionFilterForm = getProxy().getWebUtilityManager().createFormForBean(Section.class, sectionFilterData);
		// The field creator gets the same form and bean, so the fields it creates are tied to the
		// filter bean. dataSourceMap may be null, as SectionSearchPresenter passes it.
		sectionFilterFieldCreator = new FieldCreator<>(Section.class, sectionFilterForm, dataSourceMap, getPresenterEventBus(), 
				sectionFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and one row: name lands at (0,0) and act at (1,0) through the
		// post-incremented column counter; only act is bottom-aligned in its cell.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		
		Component nameField = sectionFilterFieldCreator.createComponentByPropertyID("name");
		Component actField = sectionFilterFieldCreator.createComponentByPropertyID("act");
		
		int column = 0, row = 0;
		contentGrid.addComponent(nameField,  column++, row); 
		contentGrid.addComponent(actField, column++, row); 
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT,
				true, getProxy().getStyleGenerator());
		// These buttons carry the presenter bus, which is how search and clear clicks reach
		// SectionSearchPresenter.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public SectionTablePresenter addSectionTable(ProxyData proxyData, Section sectionFilterData) {
		// The local bus links only the table view and its presenter; the window's presenter bus is
		// passed in the presenter's global-bus slot.
		EventBus localEventBus = new EventBus();
		sectionTableViewImpl = new SectionTableViewImpl(localEventBus, getProxy());
		SectionTablePresenter sectionTablePresenter = new SectionTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, sectionTableViewImpl, sectionFilterData);
		
		// Added after init has placed the filters and buttons, so the table sits below them.
		getLayout().addComponent(sectionTableViewImpl.getLazyCustomTable());
		return sectionTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the name field is reset; act keeps its current value.
		sectionFilterForm.getField("name").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}

	/**
	 * Returns null until addSectionTable has run.
	 */
	public SectionTableViewImpl getSectionTableView() {
		return sectionTableViewImpl;
	}
	
}
