/*
 * Builds a document file search window from two bean-bound forms that share one data source map: a
 * filter form whose only field is the filename, and a display form whose read-only user comment
 * sits beside an image preview. init must run first, because it builds the forms and then the
 * layout, which pulls its fields from them. addDocumentFileTable then inserts the table at layout
 * index 2, so init has to have added its three components already. Presenters drive the window
 * afterwards through refreshImage, setUserCommentFieldValue and the visibility setters, all of
 * which act on components stored in fields by those two calls.
 */
package si.galsavo.mmweb.views.file;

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
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.ImageContainer;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Layout order is filters, search buttons, table, then the image with the comment area.
 */
public class DocumentFileSearchViewImpl extends BaseViewWindowImpl implements DocumentFileSearchView {
	
	private BeanFieldGroup<DocumentFile> documentFileFilterForm;
	private FieldCreator<DocumentFile> documentFileFilterFieldCreator;
	private BeanFieldGroup<DocumentFile> documentFileForm;
	private FieldCreator<DocumentFile> documentFileFieldCreator;
	private HorizontalLayout filtersLayout;
	private SearchButtonsLayout searchButtonsLayout;
	private DocumentFileTableViewImpl documentFileTableViewImpl;
	private ImageContainer imageContainer;
	
	public DocumentFileSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(DocumentFile documentFileFilterData, DocumentFile documentFile, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms must exist before initLayout, because the layout asks their field creators for the
		// filename and userComment components.
		initFormsAndFieldCreators(documentFileFilterData, documentFile, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(DocumentFile documentFileFilterData, DocumentFile documentFile,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// Filter and display get separate field groups over separate beans, so typing a filter
		// never touches the record whose comment is shown.
		documentFileFilterForm = getProxy().getWebUtilityManager().createFormForBean(DocumentFile.class, documentFileFilterData);
		documentFileFilterFieldCreator = new FieldCreator<DocumentFile>(DocumentFile.class, documentFileFilterForm,
				dataSourceMap, getPresenterEventBus(), documentFileFilterData, getProxy().getFieldCreatorProxyData());
		documentFileForm = getProxy().getWebUtilityManager().createFormForBean(DocumentFile.class, documentFile);
		documentFileFieldCreator = new FieldCreator<DocumentFile>(DocumentFile.class, documentFileForm,
				dataSourceMap, getPresenterEventBus(), documentFile, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One cell holds the filename filter, the only filter field.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);
		
		Component filenameField = documentFileFilterFieldCreator.createComponentByPropertyID("filename");
		int row = 0;
		contentGrid.addComponent(filenameField, 0, row);
		
		// The grid is wrapped in a full-sized container and aligned middle-left inside it;
		// filtersLayout keeps the wrapper so setFiltersVisible can hide it whole.
		filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
		getLayout().addComponent(createImageContainerWithData());
	}
	
	private HorizontalLayout createImageContainerWithData() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		VerticalLayout rightLayout = new VerticalLayout();
		// Fixed 200-point height for the side column; the 80-point comment field sits at its top.
		rightLayout.setHeight(200, Sizeable.Unit.POINTS);
		
		VerticalLayout imageDataLayout = new VerticalLayout();
		imageDataLayout.setSpacing(true);
		// Read-only, and filled from the selected row rather than by user input.
		Component userCommentField = documentFileFieldCreator.createDisabledComponentByPropertyID("userComment");
		userCommentField.setWidth(200, Sizeable.Unit.POINTS);
		userCommentField.setHeight(80, Sizeable.Unit.POINTS);
		imageDataLayout.addComponents(new Component[] {userCommentField});
		
		rightLayout.addComponent(imageDataLayout);
		
		layout.addComponent(rightLayout);
		
		// Same size that images are resized to in DocumentFileSearchPresenter.
		imageContainer = new ImageContainer(getPresenterEventBus(), 490, 270);
		layout.addComponent(imageContainer);
		
		return layout;
	}
	
	@Override
	public DocumentFileTablePresenter addDocumentFileTable(ProxyData proxyData, DocumentFile documentFileFilterData) {
		// A table-local bus keeps table events apart from this window's presenter bus.
		EventBus localEventBus = new EventBus();
		// The table view posts to the local bus only, while its presenter gets both that bus and
		// the window bus, linking table events to the window's presenter.
		documentFileTableViewImpl = new DocumentFileTableViewImpl(localEventBus, getProxy());
		DocumentFileTablePresenter documentFileTablePresenter = new DocumentFileTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, documentFileTableViewImpl, documentFileFilterData, 10);
		// Table goes between the search buttons and the image container
		getLayout().addComponent(documentFileTableViewImpl.getLazyCustomTable(), 2);
		return documentFileTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Clears only the filename filter. Status and other filter values stay as they are.
		documentFileFilterForm.getField("filename").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	/**
	 * Returns null until addDocumentFileTable has run, so subclasses that reach the table must
	 * wait for it.
	 */
	public DocumentFileTableViewImpl getDocumentFileTableView() {
		return documentFileTableViewImpl;
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
	
	@Override
	public void refreshImage(byte[] imageData) {
		// Needs initLayout to have run, since imageContainer is created there.
		imageContainer.refreshImage(imageData);
	}
	
	@Override
	public void setUserCommentFieldValue(String comment) {
		((TextArea) documentFileForm.getField("userComment")).setValue(comment);
	}
	
	@Override
	public void setFiltersVisible(boolean visible) {
		// Hides the whole filter wrapper, not just the filename field inside it.
		filtersLayout.setVisible(visible);
	}
	
	@Override
	public void setFilterButtonsVisible(boolean visible) {
		searchButtonsLayout.setVisible(visible);
	}
	
	@Override
	public void showImagePreviewView(byte[] imageData, String extension) {
		// Opens a separate preview window through the shared view shower, passing this window's
		// presenter bus so its events reach the same presenter.
		getProxy().getViewShower().showImagePreviewView(getPresenterEventBus(), imageData, extension);
	}
	
}
