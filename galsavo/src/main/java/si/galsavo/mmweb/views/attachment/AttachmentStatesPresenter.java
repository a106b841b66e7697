/*
 * Drives the attachment-state map window. On construction it sets the caption, adds the filter
 * form and gives the view an SVG chosen for the browser width. On the first focus event it builds
 * the JS marina component with fixed drawing settings and the initial berth and berth-info JSON.
 * Berth data comes from attachments filtered by location, berth connections and the occupied
 * checkbox. Refresh events and closing the attachment manager redraw both layers, and selecting a
 * berth opens the attachment manager for that berth.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.BerthInfoSvgData;
import si.galsavo.mm.utils.data.NnprivezDrawSvgData;
import si.galsavo.mm.utils.data.NnprivezSvgData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.enums.SVGCallerType;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.js.marina.BerthDrawConfig;
import si.galsavo.mmweb.js.marina.BerthInfoDrawConfig;
import si.galsavo.mmweb.js.marina.CommonDrawConfig;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.js.marina.SVGConfig;
import si.galsavo.mmweb.views.base.BasePresenter;

public class AttachmentStatesPresenter extends BasePresenter {
	
	private AttachmentStatesView view;
	
	/**
	 * Location whose attachments, piers and SVG file this window shows; it is reused in every
	 * filter built here.
	 */
	private Long nnlocationId;
	/**
	 * Written by getBerthDataJson and read by getBerthInfoDataJson, so berth JSON must always be
	 * built before berth-info JSON. In the other order this is null on first use, or stale
	 * afterwards.
	 */
	private NnprivezDrawSvgData nnprivezDrawSvgData;
	/**
	 * Holds the list from the last getBerthDataJson call, so the berth-info layer is drawn from
	 * exactly the same attachments as the berths.
	 */
	private List<Nnpriklj> attachments;
	
	private AttachmentStatesFilterFormPresenter attachmentStatesFilterFormPresenter;
	
	/**
	 * Focus events arrive each time the window gains focus; this flag makes only the first one add
	 * the marina component.
	 */
	private boolean firstViewFocus = false;

	public AttachmentStatesPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AttachmentStatesView view, Long nnlocationId) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnlocationId = nnlocationId;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ATTACHMENT_METERS"));
		// Must come before view.init and before any JSON is built, because the filter-data getters
		// below read from this presenter.
		attachmentStatesFilterFormPresenter = view.addAttachmentStatesFilterFormView(getProxy());
		// Receives null when no SVG file exists; the view then adds no map, and the user has
		// already seen a warning.
		view.init(getSvgFileBasedOnViewDimensions());
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentsStateViewFocusEvent event) {
		if(!firstViewFocus) {
			view.addMarinaComponentJS(getMarinaConfig(), getRegularMarinaStateJS());
		}
		firstViewFocus = true;
	}
	
	private MarinaConfigJS getMarinaConfig() {
		MarinaConfigJS marinaConfig = new MarinaConfigJS();
		marinaConfig.setCaller(SVGCallerType.ATTACHMENT_STATES);
		marinaConfig.setSvgConfig(getSVGConfig());
		marinaConfig.setCommonDrawConfig(getCommonDrawConfig());
		marinaConfig.setBerthDrawConfig(getBerthDrawConfig());
		marinaConfig.setBerthInfoDrawConfig(getBerthInfoDrawConfig());
		return marinaConfig;
	}
	
	private SVGConfig getSVGConfig() {
		SVGConfig svgConfig = new SVGConfig();
		svgConfig.setPanEnabled(true);
		svgConfig.setZoomEnabled(true);
		svgConfig.setEnableTouchSupport(true);
		svgConfig.setZoomSensitivity(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.SVG_ZOOM_SENSITIVITY, false));
		svgConfig.setZoomScaleOnSearch(new BigDecimal("12"));
		svgConfig.setBlinkInterval(500);
		svgConfig.setBlinkDuration(3000);
		svgConfig.setFastZoomScale(getEjbProxy().getSettings().getSvgFastZoomScale(false));
		return svgConfig;
	}
	
	private CommonDrawConfig getCommonDrawConfig() {
		CommonDrawConfig commonDrawConfig = new CommonDrawConfig();
		commonDrawConfig.setPointRadius(BigDecimal.ONE);
		commonDrawConfig.setPointColor("#000000");
		commonDrawConfig.setLineWidth(BigDecimal.ONE);
		commonDrawConfig.setLineColor("#FF0000");
		return commonDrawConfig;
	}
	
	private BerthDrawConfig getBerthDrawConfig() {
		BerthDrawConfig berthDrawConfig = new BerthDrawConfig();
		berthDrawConfig.setBerthMarkOffset(new BigDecimal("0.5"));
		berthDrawConfig.setBerthMarkColor("#000000");
		berthDrawConfig.setBerthSelectColor("#FFFFFF");
		berthDrawConfig.setBerthMarkFontFamily("Monospace");
		return berthDrawConfig;
	}
	
	private BerthInfoDrawConfig getBerthInfoDrawConfig() {
		BerthInfoDrawConfig berthInfoDrawConfig = new BerthInfoDrawConfig();
		berthInfoDrawConfig.setBerthInfoColor("#000000");
		return berthInfoDrawConfig;
	}
	
	private MarinaStateJS getRegularMarinaStateJS() {
		MarinaStateJS marinaState = new MarinaStateJS();
		// Passing false means the first draw uses stored states; online updates happen only when a
		// refresh event carries true.
		marinaState.setBerthsDataJson(getBerthDataJson(false));
		// Must follow the berth JSON line, since it reads the attachments and SVG data that line
		// stores.
		marinaState.setBerthInfoDataJson(getBerthInfoDataJson());
		return marinaState;
	}
	
	private String getBerthDataJson(boolean refreshOnlineStates) {
		// Replaces the shared list, so both layers reflect the current filter values at the moment
		// of this call.
		attachments = getAttachmentsAndUpdateStatesIfOnline(refreshOnlineStates);
		nnprivezDrawSvgData = new NnprivezDrawSvgData(false,
				getProxy().getEjbProxy().getBerthSvg().getNnprivezSvgDataForAttachmentStates(getMarinaProxy(), getNnpomolFilterData(),
						attachmentStatesFilterFormPresenter.getAttachmentStatesFilterData(), attachments));
		return new Gson().toJson(nnprivezDrawSvgData);
	}
	
	private List<Nnpriklj> getAttachmentsAndUpdateStatesIfOnline(boolean refreshOnlineStates) {
		List<Nnpriklj> attachments = getAttachments();
		// Both conditions are required: with a false flag, or when the system is not an online
		// metering one, states are used as stored. The same list instance is returned either way.
		if(refreshOnlineStates && getEjbProxy().getAttachments().isOnlineMeteringSystem()) {
			getEjbProxy().getAttachments().updateAttachmentStatesOnline(getMarinaProxy(), attachments);
		}
		return attachments;
	}
	
	private List<Nnpriklj> getAttachments() {
		return getEjbProxy().getAttachments().getNnprikljFilterResultList(getMarinaProxy(), -1,-1, getAttachmentFilterData(), null);
	}
	
	private Nnpriklj getAttachmentFilterData() {
		Nnpriklj filterData = new Nnpriklj();
		filterData.setNnlocationId(nnlocationId);
		filterData.setBerthConnections(true);
		// Only a checked occupied box narrows the results to occupied attachments ("Y"). Unchecked
		// lists all attachments, not only free ones.
		if(Utils.getPrimitiveFromBoolean(attachmentStatesFilterFormPresenter.getAttachmentStatesFilterData().getOccupied())) {
			filterData.setZaseden("Y");
		}
		return filterData;
	}
	
	private Nnpomol getNnpomolFilterData() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(nnlocationId);
		return nnpomolFilterData;
	}
	
	private String getBerthInfoDataJson() {
		List<BerthInfoSvgData> berthInfoSvgDataList = getEjbProxy().getBerthSvg().getBerthInfoSvgDataForAttachmentStates(
				getMarinaProxy(), nnprivezDrawSvgData.getNnprivezSvgData(),
				attachmentStatesFilterFormPresenter.getAttachmentStatesFilterData(), attachments);
		return new Gson().toJson(berthInfoSvgDataList);
	}
	
	private FileByteData getSvgFileBasedOnViewDimensions() {
		// The SVG is chosen once, from the browser width at construction; later window resizes do
		// not change it.
		FileByteData svgFileData = getEjbProxy().getSvg().getMarinaStateSvgFileData(view.getViewWidth(), nnlocationId, false);
		if(Objects.isNull(svgFileData)) {
			// Shows a warning and returns null instead of failing, so the window still opens
			// without a map.
			view.showWarning(getProxy().getTranslation("MISSING_FILE", getProxy().getTranslation("SVG")));
			return null;
		}
		return svgFileData;
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.RefreshAttachmentsStateEvent event) {
		refreshAttachmentStates(event.isRefreshOnlineStates());
	}
	
	private void refreshAttachmentStates(boolean refreshOnlineStates) {
		// Berths are drawn before berth infos because getBerthInfoDataJson depends on state set by
		// getBerthDataJson. Both calls assume the view's marina component was already added by the
		// first focus event.
		view.drawBerths(getBerthDataJson(refreshOnlineStates));
		view.drawBerthInfos(getBerthInfoDataJson());
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.BerthSelectEvent event) {
		Gson gson = new GsonBuilder().create();
		// The selected berth arrives as JSON from the JS component; only its idPrivez is used.
		NnprivezSvgData nnprivezSvgDataSelected = gson.fromJson(event.getNnprivezSvgDataJson(), new TypeToken<NnprivezSvgData>(){}.getType());
		doActionOnBerthSelect(nnprivezSvgDataSelected.getIdPrivez());
	}
	
	private void doActionOnBerthSelect(Long idPrivez) {
		VNnpriklj nnprikljFilterData = getNnprikljFilterData(idPrivez);
		view.showAttachmentManagerView(nnprikljFilterData);
	}
	
	private VNnpriklj getNnprikljFilterData(Long idPrivez) {
		VNnpriklj nnprikljFilterData = new VNnpriklj();
		nnprikljFilterData.setIdPrivez(idPrivez);
		// Carries the typed label filter into the manager, so it opens with the same oznaka
		// restriction as this map.
		nnprikljFilterData.setOznaka(attachmentStatesFilterFormPresenter.getAttachmentStatesFilterData().getOznakaFilter());
		nnprikljFilterData.setBerthConnections(true);
		return nnprikljFilterData;
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentManagerViewCloseEvent event) {
		// Redraws without an online update (false), so edits made in the attachment manager appear
		// from stored data.
		refreshAttachmentStates(false);
	}

}
