/*
 * Builds a search window for owner files: a bordered row of filter fields, search buttons, a
 * comment box and an image preview. It also inserts a lazily loaded results table on request. init
 * must run first, because it creates the bound filter form that every later field lookup,
 * visibility toggle and value setter reads through datotekeKupcevFilterForm. The table gets its
 * own event bus for talk between table view and table presenter, while search buttons, image
 * container and image preview post to the presenter bus passed to the constructor.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.ImageContainer;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerFileSearchViewImpl extends BaseViewWindowImpl implements OwnerFileSearchView {

	/**
	 * Bound to the filter bean handed to init; each getField call below resolves a property of
	 * that bean through this form.
	 */
	private BeanFieldGroup<VDatotekeKupcev> datotekeKupcevFilterForm;
	/**
	 * Builds the filter and comment components from the same form and data-source map, so values
	 * typed into them land in the filter bean.
	 */
	private FieldCreator<VDatotekeKupcev> datotekeKupcevFilterFieldCreator;
	
	/**
	 * Holds the filter rows and search buttons so setFiltersVisible can hide both at once, while
	 * the image row stays outside it.
	 */
	private VerticalLayout filtersLayout;
	private SearchButtonsLayout searchButtonsLayout;
	private OwnerFileTableViewImpl ownerFileTableViewImpl;
	
	private ImageContainer imageContainer;

	public OwnerFileSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	/**
	 * Form and field creator must exist before initLayout, since every component it places is
	 * produced by the field creator.
	 */
	@Override
	public void init(VDatotekeKupcev datotekeKupcevFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(datotekeKupcevFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VDatotekeKupcev datotekeKupcevFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		datotekeKupcevFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDatotekeKupcev.class, datotekeKupcevFilterData);
		datotekeKupcevFilterFieldCreator = new FieldCreator<>(VDatotekeKupcev.class, datotekeKupcevFilterForm, dataSourceMap, getPresenterEventBus(), datotekeKupcevFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		filtersLayout = new VerticalLayout();
		filtersLayout.setSpacing(true);
		getLayout().addComponent(filtersLayout);
		
		// The bordered box holds only the field row; the search buttons sit beneath it in
		// filtersLayout, outside the border.
		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		filtersLayout.addComponent(contentLayout);
		
		//row1
		Component nnlocationIdField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component ownerField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("owner");
		Component imeDatotekeField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("imeDatoteke");
		Component vrstaField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("vrsta");
		Component validField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("valid");
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		firstRowLayout.addComponents(nnlocationIdField, ownerField, imeDatotekeField, vrstaField, validField);
		// Bottom alignment lines the valid field up with the lower edge of its neighbours in the
		// row.
		firstRowLayout.setComponentAlignment(validField, Alignment.BOTTOM_LEFT);
		
		contentLayout.addComponent(firstRowLayout);
		
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		filtersLayout.addComponent(searchButtonsLayout);
		// The image row is added to the outer layout after filtersLayout, so it is not hidden when
		// the filters are.
		getLayout().addComponent(createImageContainerWithData());
	}
	
	private HorizontalLayout createImageContainerWithData() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		VerticalLayout rightLayout = new VerticalLayout();
		rightLayout.setHeight(200, Sizeable.Unit.POINTS);
		
		VerticalLayout imageDataLayout = new VerticalLayout();
		imageDataLayout.setSpacing(true);
		
		// The comment field is part of the filter form, which is why setKomentarFieldValue can
		// reach it through the form and cast it to TextArea.
		Component komentarTA = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("komentar", false);
		komentarTA.setWidth(200, Sizeable.Unit.POINTS);
		komentarTA.setHeight(80, Sizeable.Unit.POINTS);
		imageDataLayout.addComponents(komentarTA);
		
		rightLayout.addComponent(imageDataLayout);
		layout.addComponent(rightLayout);
		
		// 490 by 270 is the preview size; refreshImage later swaps the picture shown in this
		// container.
		imageContainer = new ImageContainer(getPresenterEventBus(), 490, 270);
		layout.addComponent(imageContainer);
		
		return layout;
	}

	@Override
	public OwnerFileTablePresenter addOwnerFileTable(ProxyData proxyData, VDatotekeKupcev datotekeKupcevFilterData) {
		// A fresh bus per table keeps table events apart from this window's presenter bus, which
		// the table presenter also receives for outward events.
		EventBus localEventBus = new EventBus();
		ownerFileTableViewImpl = new OwnerFileTableViewImpl(localEventBus, getProxy());
		OwnerFileTablePresenter ownerFileTablePresenter = new OwnerFileTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, ownerFileTableViewImpl, datotekeKupcevFilterData);
		// Index 1 puts the table right after filtersLayout and ahead of the image row added by
		// initLayout, given that init ran first.
		getLayout().addComponent(ownerFileTableViewImpl.getLazyCustomTable(), 1);
		return ownerFileTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		datotekeKupcevFilterForm.getField("owner").setValue(null);
		datotekeKupcevFilterForm.getField("imeDatoteke").setValue(null);
		datotekeKupcevFilterForm.getField("vrsta").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	public OwnerFileTableViewImpl getOwnerFileTableView() {
		return ownerFileTableViewImpl;
	}
	
	@Override
	public void refreshImage(byte[] imageData) {
		imageContainer.refreshImage(imageData);
	}

	@Override
	public void setKomentarFieldValue(String value) {
		((TextArea) datotekeKupcevFilterForm.getField("komentar")).setValue(value);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		datotekeKupcevFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		datotekeKupcevFilterForm.getField(id).setVisible(visible);
	}

	@Override
	public void setFiltersVisible(boolean visible) {
		filtersLayout.setVisible(visible);
	}

	@Override
	public void showImagePreviewView(byte[] imageData, String photoSuffix) {
		getProxy().getViewShower().showImagePreviewView(getPresenterEventBus(), imageData, photoSuffix);
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}

	
	
}
