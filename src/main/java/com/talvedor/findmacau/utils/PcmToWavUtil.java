/*
 * Turns a raw 16-bit PCM file into a WAV file. It writes a 44-byte RIFF/WAVE header built from the
 * source size and the format values, then copies the source bytes after it in 1 KB chunks.
 * pcmToWav fixes the format at 44100 Hz stereo and deletes the source; addWavHeader takes the
 * rate, channel count and delete choice as arguments.
 */
package com.talvedor.findmacau.utils;

import com.autonavi.base.amap.mapcore.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class PcmToWavUtil {

    public PcmToWavUtil() {
    }

    /**
     * pcm文件转wav文件
     *
     * @param inFilename  源文件路径
     * @param outFilename 目标文件路径
     */
    public void pcmToWav(String inFilename, String outFilename) {
        // 44100 Hz and 2 channels; the source PCM file is deleted after the copy.
        addWavHeader(inFilename, outFilename, 44100, 2, true);
    }

    /**
     * 加入wav文件头
     *
     * @param inFilename  源文件路径
     * @param outFilename 目标文件路径
     * @param sampleRate  采样率
     * @param channels    通道数
     * @param deleteSource 完成后是否删除源文件
     */
    public void addWavHeader(String inFilename, String outFilename,
                             int sampleRate, int channels, boolean deleteSource) {
        FileInputStream fis = null;
        FileOutputStream fos = null;

        long pcmLen = 0;
        long wavLen = 0;
        int audioFormat = 1; // 音频格式，1为PCM
        int bitsPerSample = 16; // pcm文件通常都是16位的

        try {
            fis = new FileInputStream(inFilename);
            fos = new FileOutputStream(outFilename);

            pcmLen = fis.getChannel().size();
            // The RIFF size counts every byte after its own 8-byte tag and size field, which is
            // the data length plus the other 36 header bytes.
            wavLen = pcmLen + 44 - 8;

            byte wavHeader[] = new byte[44];
            wavHeader[0] = 'R';
            wavHeader[1] = 'I';
            wavHeader[2] = 'F';
            wavHeader[3] = 'F';
            Convert.writeInt(wavHeader, 4, (int) wavLen);
            wavHeader[8] = 'W';
            wavHeader[9] = 'A';
            wavHeader[10] = 'V';
            wavHeader[11] = 'E';
            wavHeader[12] = 'f';
            wavHeader[13] = 'm';
            wavHeader[14] = 't';
            wavHeader[15] = ' ';
            Convert.writeInt(wavHeader, 16, 16);
            Convert.writeShort(wavHeader, 20, (short) audioFormat);
            Convert.writeShort(wavHeader, 22, (short) channels);
            Convert.writeInt(wavHeader, 24, sampleRate);
            // Bytes per second: at 44100 Hz stereo 16-bit this is 44100 * 2 * 16 / 8 = 176400.
            Convert.writeInt(wavHeader, 28, sampleRate * channels
                    * bitsPerSample / 8);
            // Bytes per frame across all channels, so 4 for stereo 16-bit.
            Convert.writeShort(wavHeader, 32, (short) (channels * bitsPerSample / 8));
            Convert.writeShort(wavHeader, 34, (short) bitsPerSample);
            wavHeader[36] = 'd';
            wavHeader[37] = 'a';
            wavHeader[38] = 't';
            wavHeader[39] = 'a';
            Convert.writeInt(wavHeader, 40, (int) pcmLen);
            fos.write(wavHeader);

            byte[] buffer = new byte[1024];
            int size = 0;
            while ((size = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, size);
            }
            fis.close();
            fos.close();
            // The source is deleted only after both streams close, so an exception during the copy
            // leaves it in place.
            if (deleteSource) {
                File file = new File(inFilename);
                file.delete();
            }
        } catch (Exception e) {
        }
    }
}
