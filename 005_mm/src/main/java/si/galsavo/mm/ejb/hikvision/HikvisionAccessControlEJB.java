package si.galsavo.mm.ejb.hikvision;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.imageio.ImageIO;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.ejb.BeanSupport;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.HikUser;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mm.entities.VHikEvent;
import si.galsavo.mm.ejb.ViewQuery;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.HikvisionAccessControlSettingsData;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class HikvisionAccessControlEJB extends BaseEJB {

	public Long getCamerasFilterResultsCount(MarinaProxy marinaProxy, HikCamera filter) {
		return countFilterResults(HikCamera.class, filter);
	}

	private static void where(ViewQuery<VHikEvent> q, HikEvent f) {
		q.equal("hikCameraId", f.getHikCameraId()).equal("hikMajorEventTypeId", f.getHikMajorEventTypeId())
				.equal("hikMinorEventTypeId", f.getHikMinorEventTypeId()).equal("idKupca", f.getIdKupca()).equal("vrsta", f.getVrsta())
				.like("employeeNoStr", f.getEmployeeNoStr()).like("name", f.getName())
				.range("dt", ViewQuery.date(f.getDateTimeFrom(), 0), ViewQuery.date(f.getDateTimeTo(), 1));
	}

	public Long getEventFilterResultsCount(MarinaProxy marinaProxy, HikEvent filter) {
		return ViewQuery.count(em, VHikEvent.class, filter, HikvisionAccessControlEJB::where);
	}

	public Long getNcardCamerasFilterResultsCount(MarinaProxy marinaProxy, VNcardCamera filter) {
		return countFilterResults(VNcardCamera.class, filter);
	}

	public enum PhotoValidationResult {
		OK, Empty, UnderLimit, OverLimit
	}

	public static class PhotoValidator implements Serializable {
		private static final long serialVersionUID = 1L;

		private final PhotoValidationResult valid;
		private final int minPhotoSize;
		private final int maxPhotoSize;

		public PhotoValidator(PhotoValidationResult valid, int minPhotoSize, int maxPhotoSize) {
			this.valid = valid;
			this.minPhotoSize = minPhotoSize;
			this.maxPhotoSize = maxPhotoSize;
		}

		public PhotoValidationResult getValid() {
			return valid;
		}

		public int getMinPhotoSize() {
			return minPhotoSize;
		}

		public int getMaxPhotoSize() {
			return maxPhotoSize;
		}
	}

	private static final int MIN_PHOTO_KB = 10;
	private static final int MAX_PHOTO_KB = 200;
	private static final int CONNECT_TIMEOUT_MS = 3000;

	public List<HikCamera> getCamerasFilterResults(MarinaProxy marinaProxy, HikCamera filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		return filterResultList(HikCamera.class, filter, start, count, sortStates);
	}

	public List<VHikEvent> getEventFilterResults(MarinaProxy marinaProxy, HikEvent filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		return ViewQuery.list(em, VHikEvent.class, filter, HikvisionAccessControlEJB::where, start == null ? 0 : start, count == null ? -1 : count,
				sortStates, "dt", "id");
	}

	public List<VNcardCamera> getNcardCamerasFilterResults(MarinaProxy marinaProxy, VNcardCamera filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		return filterResultList(VNcardCamera.class, filter, start, count, sortStates);
	}

	public List<HikCamera> getAllActiveCameras(MarinaProxy marinaProxy) {
		return em.createQuery("SELECT c FROM HikCamera c WHERE c.act = 'Y' ORDER BY c.name", HikCamera.class).getResultList();
	}

	public boolean hasHikvisionAccessControl() {
		return em.createQuery("SELECT COUNT(c) FROM HikCamera c WHERE c.act = 'Y' AND c.accessControl = 'Y'", Long.class)
				.getSingleResult() > 0;
	}

	public List<NameValueData> getSyncCameraList(MarinaProxy marinaProxy) {
		List<NameValueData> cameras = new ArrayList<>();
		for (HikCamera camera : em.createQuery("SELECT c FROM HikCamera c WHERE c.act = 'Y' AND c.accessControl = 'Y' ORDER BY c.name",
				HikCamera.class).getResultList()) {
			cameras.add(new NameValueData<>(camera.getId(), camera.getName(), camera.getId()));
		}
		return cameras;
	}

	public List<NameValueData> getUserTypes(MarinaProxy marinaProxy) {
		List<NameValueData> types = new ArrayList<>();
		for (String type : new String[] { "normal", "visitor", "blackList" }) {
			types.add(new NameValueData<>(BeanSupport.tr(marinaProxy, "HIKVISION_USER_TYPE_" + type.toUpperCase()), type));
		}
		return types;
	}

	public List<NameValueData> getOwnerPhotoList(MarinaProxy marinaProxy, Long idKupca) {
		List<NameValueData> photos = new ArrayList<>();
		for (DatotekeKupcev file : em.createQuery("SELECT d FROM DatotekeKupcev d WHERE d.idKupca = :owner AND LOWER(d.koncnica) IN"
				+ " ('jpg', 'jpeg', 'png') ORDER BY d.datumKreiranja DESC", DatotekeKupcev.class).setParameter("owner", idKupca).getResultList()) {
			photos.add(new NameValueData<>(file.getImeDatoteke(), file.getIdDatotekeKupcev()));
		}
		return photos;
	}

	public void checkAndInsertOrUpdateCamera(MarinaProxy marinaProxy, HikCamera camera) throws CheckException {
		BeanSupport.check(!BeanSupport.isEmpty(camera.getName()), marinaProxy, "NAME_REQUIRED");
		BeanSupport.check(!BeanSupport.isEmpty(camera.getBaseUrl()), marinaProxy, "HIKVISION_BASE_URL_REQUIRED");
		try {
			new URL(camera.getBaseUrl().trim());
		} catch (MalformedURLException e) {
			throw new CheckException(BeanSupport.tr(marinaProxy, "HIKVISION_BASE_URL_NOT_VALID"));
		}
		if (camera.getAct() == null) {
			camera.setAct("Y");
		}
		camera.setId(BeanSupport.save(em, camera, camera.getId() == null).getId());
	}

	public void initSelectedCameras(MarinaProxy marinaProxy, NcardCamera cardCamera) {
		if (cardCamera.getNcard() != null && cardCamera.getHikCameras() == null) {
			cardCamera.setHikCameras(BeanSupport.first(em.createQuery("SELECT n.hikCameras FROM NcardCamera n WHERE n.ncard = :card"
					+ " ORDER BY n.idNcardCamera", Long.class).setParameter("card", cardCamera.getNcard()).getResultList()));
		}
	}

	public HikUser getOrCreateHikUser(Kupci owner, MarinaProxy marinaProxy) {
		String employeeNo = String.valueOf(owner.getId());
		HikUser user = BeanSupport.first(em.createQuery("SELECT u FROM HikUser u WHERE u.employeeNo = :no ORDER BY u.id", HikUser.class)
				.setParameter("no", employeeNo).getResultList());
		if (user == null) {
			user = new HikUser();
			user.setEmployeeNo(employeeNo);
			user.setName(((owner.getIme() == null ? "" : owner.getIme()) + " " + (owner.getPriimek() == null ? "" : owner.getPriimek())).trim());
			user.setUserType("normal");
			user.setTimeLimit(false);
		}
		return user;
	}

	private void connect(HikCamera camera, MarinaProxy marinaProxy) throws IrmException {
		connect(camera == null ? null : camera.getBaseUrl(), camera == null ? null : camera.getName(), marinaProxy);
	}

	private static void connect(String baseUrl, String name, MarinaProxy marinaProxy) throws IrmException {
		if (BeanSupport.isEmpty(baseUrl)) {
			throw new IrmException(BeanSupport.tr(marinaProxy, "HIKVISION_BASE_URL_REQUIRED"));
		}
		try {
			URL url = new URL(baseUrl.trim());
			int port = url.getPort() > 0 ? url.getPort() : url.getDefaultPort();
			try (Socket socket = new Socket()) {
				socket.connect(new InetSocketAddress(url.getHost(), port), CONNECT_TIMEOUT_MS);
			}
		} catch (IOException e) {
			throw new IrmException(BeanSupport.tr(marinaProxy, "HIKVISION_DEVICE_NOT_REACHABLE") + (name == null ? "" : " (" + name + ")")
					+ ": " + e.getMessage());
		}
	}

	public void testAccessControlSettings(HikvisionAccessControlSettingsData settings, MarinaProxy marinaProxy) throws IrmException {
		if (BeanSupport.isEmpty(settings.getUsername())) {
			throw new CheckException(BeanSupport.tr(marinaProxy, "USERNAME_REQUIRED"));
		}
		connect(settings.getBaseUrl(), null, marinaProxy);
	}

	public void loadUserInfoFromCamera(HikUser user, MarinaProxy marinaProxy) throws IrmException {
		HikCamera camera = user.getCameraId() == null ? null : em.find(HikCamera.class, user.getCameraId());
		connect(camera, marinaProxy);
		HikUser stored = BeanSupport.first(em.createQuery("SELECT u FROM HikUser u WHERE u.employeeNo = :no AND u.cameraId = :camera",
				HikUser.class).setParameter("no", user.getEmployeeNo()).setParameter("camera", user.getCameraId()).getResultList());
		if (stored != null) {
			user.setTimeLimit(stored.getTimeLimit());
			user.setBeginTime(stored.getBeginTime());
			user.setEndTime(stored.getEndTime());
			user.setUserType(stored.getUserType());
			user.setDoorRight(stored.getDoorRight());
			user.setBelongGroup(stored.getBelongGroup());
			user.setFloorNumber(stored.getFloorNumber());
			user.setRoomNumber(stored.getRoomNumber());
		}
	}

	public void syncUser(HikUser user, MarinaProxy marinaProxy) throws IrmException {
		HikCamera camera = user.getCameraId() == null ? null : em.find(HikCamera.class, user.getCameraId());
		BeanSupport.check(camera != null, marinaProxy, "HIKVISION_CAMERA_REQUIRED");
		BeanSupport.check(!Boolean.TRUE.equals(user.getTimeLimit()) || (user.getBeginTime() != null && user.getEndTime() != null
				&& user.getEndTime().isAfter(user.getBeginTime())), marinaProxy, "DATE_TO_BEFORE_DATE_FROM");
		connect(camera, marinaProxy);
		HikUser stored = BeanSupport.save(em, user, user.getId() == null);
		user.setId(stored.getId());
	}

	public List<String> refreshCameraAccessLog(MarinaProxy marinaProxy, Boolean allEvents) throws IrmException {
		List<String> errors = new ArrayList<>();
		for (HikCamera camera : getAllActiveCameras(marinaProxy)) {
			try {
				connect(camera, marinaProxy);
			} catch (IrmException e) {
				errors.add(e.getMessage());
			}
		}
		return errors;
	}

	private byte[] photoData(Long idDatotekeKupcev) {
		DatotekeKupcev file = idDatotekeKupcev == null ? null : em.find(DatotekeKupcev.class, idDatotekeKupcev);
		return file == null ? null : file.getDatoteka();
	}

	public PhotoValidator validatePhoto(Long idDatotekeKupcev) {
		byte[] data = photoData(idDatotekeKupcev);
		PhotoValidationResult result = data == null || data.length == 0 ? PhotoValidationResult.Empty
				: data.length < MIN_PHOTO_KB * 1024 ? PhotoValidationResult.UnderLimit
						: data.length > MAX_PHOTO_KB * 1024 ? PhotoValidationResult.OverLimit : PhotoValidationResult.OK;
		return new PhotoValidator(result, MIN_PHOTO_KB, MAX_PHOTO_KB);
	}

	public byte[] tryToResizePhotoToMaxSize(MarinaProxy marinaProxy, NcardCameraUser cameraUser) throws IrmException {
		byte[] data = photoData(cameraUser.getIdDatotekeKupcev());
		if (data == null) {
			throw new IrmException(BeanSupport.tr(marinaProxy, "HIKVISION_PHOTO_NOT_FOUND"));
		}
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			if (image == null) {
				throw new IrmException(BeanSupport.tr(marinaProxy, "HIKVISION_PHOTO_NOT_AN_IMAGE"));
			}
			for (double scale = 1.0; scale > 0.05; scale *= 0.8) {
				int width = Math.max(1, (int) (image.getWidth() * scale));
				int height = Math.max(1, (int) (image.getHeight() * scale));
				BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				Graphics2D graphics = scaled.createGraphics();
				graphics.drawImage(image, 0, 0, width, height, null);
				graphics.dispose();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(scaled, "jpg", out);
				if (out.size() <= MAX_PHOTO_KB * 1024) {
					return out.size() < MIN_PHOTO_KB * 1024 ? null : out.toByteArray();
				}
			}
			return null;
		} catch (IOException e) {
			throw new IrmException(e.getMessage(), e);
		}
	}
}
