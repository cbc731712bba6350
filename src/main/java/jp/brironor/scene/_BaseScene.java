/*
 * FunctionalView stores the touch state and position here before every update, so subclasses read
 * _touch, _tx and _ty inside scene_update. Setting _changeScene makes scene_next return it, and
 * the view then destroys this scene and boots that one. Pause and resume do nothing unless a
 * subclass overrides them.
 */
package jp.brironor.scene;

import android.content.Context;

import lib.system.view.Iscene;

/**
 * The scenes' base: keeps the touch that the engine hands in, and the scene to go to.
 */
public abstract class _BaseScene implements Iscene
{
	protected int		_touch			=0;
	protected float		_tx				=0;
	protected float		_ty				=0;
	protected Iscene	_changeScene	=null;

	@Override
	public void scene_resume(Context context)
	{
	}

	@Override
	public void scene_pause(Context context)
	{
	}

	@Override
	public void scene_touch(int touch,float x,float y)
	{
		_touch=touch;_tx=x;_ty=y;
	}

	@Override
	public Iscene scene_next()
	{
		return _changeScene;
	}
}
