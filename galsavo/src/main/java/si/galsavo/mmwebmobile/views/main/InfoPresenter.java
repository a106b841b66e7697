/*
 * Fills an info view when constructed. It adds either a configured info text or a default block
 * made of the product name, version, an uppercased test or production marker, a fixed address line
 * and an optional logo. A help button is added when a help file exists. That file record is looked
 * up once and kept in userHelpData, and the ShowFileShowViewEvent handler opens its unzipped data
 * in the view.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.EnvBean;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.enums.ParamTestProd;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class InfoPresenter extends BasePresenter {

	private InfoView view;
	private FileData userHelpData;
	
	public InfoPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, InfoView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		init();
	}
	
	private void init() {
		// The setting is read only in the portal mobile case. Otherwise infoText is null and the
		// default block is used, just as it is for a blank text.
		String infoText = getProxy().isPortalMobile() ? getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PORTAL_MOBILE_INFO_TEXT) : null;
		if (getProxy().isPortalMobile() && StringUtils.isNotBlank(infoText)) {
			view.addLabel(infoText);
		} else {
			addDefaultTextAndLogo();
		}
		
		userHelpData = getEjbProxy().getFileData().getUserHelpDataByProxy(getMarinaProxy());
		if (Objects.nonNull(userHelpData)) {
			// The caption is the file description when it is not blank, otherwise the HELP_NS
			// translation.
			String caption = StringUtils.isNotBlank(userHelpData.getDescription()) ? userHelpData.getDescription() : getProxy().getTranslation("HELP_NS");
			view.addButton(caption, new FileDataEvents.ShowFileShowViewEvent());
		}
	}

	private void addDefaultTextAndLogo() {
		view.addLabel("<b>" + getProductName() + " " + EnvBean.version + " " + getVersionType() + "</b>");
		view.addLabel("Example Software Ltd., 1 Sample Street, 1000 Sampletown");
			
		FileByteData logo = null;
		// A logo is fetched only when both flags allow it; a null result adds no logo.
		if (getProxy().isMarinaMasterPortal() && !getProxy().isPcVersion()) {
			logo = getProxy().getEjbProxy().getFileData().getLogoDataByProxy(getMarinaProxy());
		}
		if (Objects.nonNull(logo)) {
			view.addLogo(logo);
		}
	}

	private String getProductName() {
		if (getProxy().isMarinaMaster()) {
			return "MarinaMasterWebMobile";
		} else {
			return "myMarina";
		}
	}

	private String getVersionType() {
		// For a production code the result is the uppercased PRODUCTION_NS translation; any other
		// code gives the uppercased TEST_NS translation.
		return (ParamTestProd.fromCode(getEjbProxy().getSettings().getTestProd(true)).isProduction()) ?
				(getProxy().getTranslation("PRODUCTION_NS").toUpperCase()) :
					getProxy().getTranslation("TEST_NS").toUpperCase();
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.ShowFileShowViewEvent event) {
		if (Objects.nonNull(userHelpData)) {
			view.showFileShowView(userHelpData.getDataUnzipped());
		}
	}

}
