#!/usr/bin/env bash
# Installs the Debian packages the resource build needs (aapt, android-framework-res, unzip), only
# those missing. Source it and call install_tools, or run it.
install_tools() {
  local missing=()
  command -v aapt >/dev/null || missing+=(aapt)
  [ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
  command -v unzip >/dev/null || missing+=(unzip)
  command -v python3 >/dev/null || missing+=(python3)
  [ ${#missing[@]} -eq 0 ] && return 0
  local sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -qq && DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -qq "${missing[@]}" >/dev/null
}
if [ "${BASH_SOURCE[0]}" = "$0" ]; then
  set -e
  install_tools
fi
