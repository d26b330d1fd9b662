// Stand-in for the Cosmic class kd.bos.fileservice.FileServiceFactory: gives the local-folder attachment file service.
package kd.bos.fileservice;

public class FileServiceFactory {
    private static final FileService ATTACHMENT = new FileService();

    private FileServiceFactory() {
    }

    public static FileService getAttachmentFileService() {
        return ATTACHMENT;
    }
}
