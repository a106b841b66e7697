/*
 * Builds a search window for berth files. It holds a filter form bound to a VDatotekePrivezov
 * bean, with a file-name field and a valid field, plus the search buttons and a row with a
 * komentar field beside an image container; the caller can add a lazily loaded result table. The
 * form, field creator and layouts are created only in init, so init must run before
 * clearAllFormFields, setKomentarFieldValue, refreshImage or the visibility setters. Fields are
 * fetched back from the form by property id.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.ImageContainer;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthFileSearchViewImpl extends BaseViewWindowImpl implements BerthFileSearchView {
	
	/**
	 * Binds the filter bean's properties to fields; clearAllFormFields and setKomentarFieldValue
	 * look fields up here by property id, so those ids must have been created through the field
	 * creator.
	 */
	private BeanFieldGroup<VDatotekePrivezov> datotekePrivezovFilterForm;
	private FieldCreator<VDatotekePrivezov> datotekePrivezovFilterFieldCreator;
	
	private HorizontalLayout filtersLayout;
	private SearchButtonsLayout searchButtonsLayout;
	
	/**
	 * Stays null until addBerthFileTable runs, so getBerthFileTableView returns null before then.
	 */
	private BerthFileTableViewImpl berthFileTableViewImpl;
	/**
	 * Created inside createImageContainerWithData during init; refreshImage fails if called
	 * earlier.
	 */
	private ImageContainer imageContainer;
	
	public BerthFileSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String searchViewCaption) {
		setCaption(searchViewCaption);
	}
	
	@Override
	public void init(VDatotekePrivezov datotekePrivezovFilterData, Map<String, ListDataSource<?>> listDataSourceMap) {
		// The order matters: initLayout asks the field creator for components, and that creator
		// only exists after initFormsAndFieldCreators.
		initFormsAndFieldCreators(datotekePrivezovFilterData, listDataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VDatotekePrivezov datotekePrivezovFilterData, Map<String, ListDataSource<?>> listDataSourceMap) {
		// The form is built first because the field creator is constructed around it and creates
		// its fields through it.
		datotekePrivezovFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDatotekePrivezov.class, datotekePrivezovFilterData);
		datotekePrivezovFilterFieldCreator = new FieldCreator<>(VDatotekePrivezov.class, datotekePrivezovFilterForm,
				listDataSourceMap, getPresenterEventBus(), datotekePrivezovFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns and one row: the file-name filter goes in column 0 and the valid filter in
		// column 1.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		
		Component imeDatotekeField = datotekePrivezovFilterFieldCreator.createComponentByPropertyID("imeDatoteke");
		Component validField = datotekePrivezovFilterFieldCreator.createComponentByPropertyID("valid");
		
		int row = 0;
		contentGrid.addComponent(imeDatotekeField, 0, row);
		contentGrid.addComponent(validField, 1, row);
		// Aligning the valid component to the bottom of its cell lines it up with the base of the
		// file-name field rather than the top of the cell.
		contentGrid.setComponentAlignment(validField, Alignment.BOTTOM_LEFT);
		
		filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, 
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// This order gives the layout filters at index 0, buttons at 1 and the image row at 2;
		// addBerthFileTable later inserts the table at index 2, pushing the image row to 3.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
		getLayout().addComponent(createImageContainerWithData());
	}
	
	private HorizontalLayout createImageContainerWithData() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		VerticalLayout rightLayout = new VerticalLayout();
		rightLayout.setHeight(200, Sizeable.Unit.POINTS);
		VerticalLayout imageDataLayout = new VerticalLayout();
		imageDataLayout.setSpacing(true);
		// The komentar field is created through the same field creator, so it is bound to the
		// filter form and setKomentarFieldValue can find it by id.
		Component komentarField = datotekePrivezovFilterFieldCreator.createComponentByPropertyID("komentar", false);
		komentarField.setWidth(200, Sizeable.Unit.POINTS);
		komentarField.setHeight(80, Sizeable.Unit.POINTS);
		imageDataLayout.addComponents(komentarField);
		rightLayout.addComponent(imageDataLayout);
		layout.addComponent(rightLayout);
		
		imageContainer = new ImageContainer(getPresenterEventBus(), 490, 270);
		layout.addComponent(imageContainer);
		return layout;
	}
	
	@Override
	public BerthFileTablePresenter addBerthFileTable(ProxyData proxyData, VDatotekePrivezov datotekePrivezovFilterData) {
		// The table gets its own new event bus, so its events go to its presenter without passing
		// through this view's bus; the presenter is given both buses.
		EventBus tableEventBus = new EventBus();
		berthFileTableViewImpl = new BerthFileTableViewImpl(tableEventBus, getProxy());
		BerthFileTablePresenter presenter = new BerthFileTablePresenter(getPresenterEventBus(), tableEventBus, 
				proxyData, berthFileTableViewImpl, datotekePrivezovFilterData);
		// Index 2 places the table between the search buttons and the image row built in
		// initLayout.
		getLayout().addComponent(berthFileTableViewImpl.getLazyCustomTable(), 2);
		return presenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the file-name filter is reset; the valid and komentar fields keep their values.
		datotekePrivezovFilterForm.getField("imeDatoteke").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	public BerthFileTableViewImpl getBerthFileTableView() {
		return berthFileTableViewImpl;
	}

	@Override
	public void refreshImage(byte[] imageData) {
		imageContainer.refreshImage(imageData);
	}

	/**
	 * The cast requires the komentar field created by the field creator to be a TextArea; any
	 * other field type throws ClassCastException.
	 */
	@Override
	public void setKomentarFieldValue(String value) {
		((TextArea)datotekePrivezovFilterForm.getField("komentar")).setValue(value);
	}

	@Override
	public void setFiltersVisible(boolean visible) {
		filtersLayout.setVisible(visible);
	}

	@Override
	public void setFilterButtonsVisible(boolean visible) {
		searchButtonsLayout.setVisible(visible);
	}

	@Override
	public void showImagePreviewView(byte[] imageData, String extension) {
		// Opens the preview through the shared view shower, wired to this view's presenter bus.
		getProxy().getViewShower().showImagePreviewView(getPresenterEventBus(), imageData, extension);
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
	
}
