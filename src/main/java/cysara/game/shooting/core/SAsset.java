/*
 * Keeps named game assets. ImgAsset maps a tag to animations, and AudioAsset maps a tag to a
 * MusicThread that plays an MP3 file with a javazoom AdvancedPlayer on its own thread. PlayClip
 * plays a sampled-audio file through a javax.sound Clip that closes itself once it stops. Failures
 * are printed and reported as false instead of being thrown.
 */
package cysara.game.shooting.core;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

import javazoom.jl.player.advanced.AdvancedPlayer;

/*资源管理类*/
public class SAsset
{
	public HashMap<String,SAnimation[]> ImgAsset;
	public HashMap<String,MusicThread> AudioAsset;

	public SAsset()
	{
		ImgAsset = new HashMap<String,SAnimation[]>();
		AudioAsset = new HashMap<String,MusicThread>();
	}

	public boolean loadAudio(String tag,String path)
	{
		try
		{
			// The file is not opened here but each time the thread runs, so a bad path only shows
			// up when played.
			this.AudioAsset.put(tag,new MusicThread(path));
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public boolean playAudio(String tag,boolean replay)
	{
		try
		{
			// A tag with no entry makes get return null, which lands in the catch and yields
			// false.
			this.AudioAsset.get(tag).replay = replay;
			this.AudioAsset.get(tag).startMusic();
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public boolean stopAudio(String tag)
	{
		try
		{
			this.AudioAsset.get(tag).replay = false;
			// Clearing replay first stops the run loop from reopening the file after close ends
			// the current play.
			return this.AudioAsset.get(tag).stopMusic();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public void PlayOnceMP3(String filepath)
	{
		try
		{
			MusicThread tmp = new MusicThread(filepath);
			tmp.startMusic();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void PlayClip(String filepath,int n)
	{
		try
		{
			final AudioInputStream sound = AudioSystem.getAudioInputStream(new File(filepath));
			DataLine.Info info = new DataLine.Info(Clip.class, sound.getFormat());
			final Clip clip = (Clip) AudioSystem.getLine(info);
			clip.open(sound);
			clip.addLineListener(new LineListener()
			{
				@Override
				public void update(LineEvent myLineEvent)
				{
					if (myLineEvent.getType() == LineEvent.Type.STOP)
						clip.close();
				}
			});
			// loop counts extra repetitions, so n plays the file n times, and n of 1 gives
			// loop(0), a single play.
			clip.loop(n-1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	public class MusicThread implements Runnable
	{
		public String FilePath = null;
		public FileInputStream in = null;
		public AdvancedPlayer MPlayer = null;

		public boolean replay = false;
		public boolean isPlaying = false;

		public int interPoint= 0;

		public MusicThread(String path)
		{
			FilePath = path;
			init();
		}

		public boolean init()
		{
			stopMusic();
			interPoint = 0;
			replay = false;
			isPlaying = false;
			return true;
		}

		public boolean stopMusic()
		{
			if (MPlayer == null) return false;
			MPlayer.close();
			return true;
		}

		public boolean startMusic()
		{
			try
			{
				(new Thread(this)).start();
				return true;
			}
			catch(Exception e)
			{
				return false;
			}
		}

		@Override
		public void run()
		{
			try
			{
				do
				{
					in = new FileInputStream(FilePath);
					MPlayer = new AdvancedPlayer(in);
					// Blocks this thread until playback ends or stopMusic closes the player.
					// interPoint is the first frame, and in.available() is passed as the end
					// bound.
					MPlayer.play(interPoint,in.available());
					in.close();
				}
				while (replay);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		public void dispose()
		{
			try
			{
				stopMusic();
				FilePath = null;
				in.close();
				in = null;
				MPlayer.close();
				MPlayer = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	public void dispose()
	{
		ImgAsset.clear();
		ImgAsset = null;
		// Each MusicThread is disposed before the map is dropped, closing any player still open.
		for(String key:AudioAsset.keySet())
		{
			AudioAsset.get(key).dispose();
		}
		AudioAsset.clear();
		AudioAsset = null;

	}
}
